package com.app.buyi.model.response;

import com.app.buyi.model.Domain;

/**
 * Domain subclass holding an image path, a title, an id, a creation time and an order number.
 */
public class ResponseIntroduction extends Domain {

    public String ImgPath;
    public String Title;
    public int ID;
    public String CreateTime;
    public int OrderNumber;

}
