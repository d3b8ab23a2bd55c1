// Stand-in for com.codbking.widget.bean.DateType (date picker dialog library): which parts of a
// date the dialog lets the user pick: year; year and month; year, month and day; or those with
// hour and minute.
package com.codbking.widget.bean;

public enum DateType {
    TYPE_Y,
    TYPE_YM,
    TYPE_YMD,
    TYPE_YMDHM
}
