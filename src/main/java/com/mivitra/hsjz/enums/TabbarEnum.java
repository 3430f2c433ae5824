/*
 * Five tab-bar constants; their ordinals follow this declaration order, starting at zero.
 */
package com.mivitra.hsjz.enums;

public enum TabbarEnum {
    HOMEPAGE, STATISTICS, ADD, CALENDAR, PERSONAL;
}
