package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

/**
 * Empty subclass of Domain that adds no fields of its own.
 */
public class ResponseHoliday extends Domain {

}
