package com.jzxiang.pickerview.data;

/**
 * Stand-in for the jzxiang picker library's wheel types: only the year-month-day picker is used.
 */
public enum Type {
    YEAR_MONTH_DAY
}
