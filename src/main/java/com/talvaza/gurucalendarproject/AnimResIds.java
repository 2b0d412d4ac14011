/*
 * Declares int constants named after animations, such as grow, shrink, push, slide and rotation
 * effects. The class holds only static final fields and has no methods or state, so callers read
 * the values directly by name.
 */
package com.talvaza.gurucalendarproject;

/**
 * The 24 values are distinct and run without gaps from 2130968576 to 2130968599 in declaration
 * order, so a new constant inserted mid-list would break that sequence.
 */
public final class AnimResIds
{
    public static final int grow_from_bottom = 2130968576;
    public static final int grow_from_bottom_contextmenu = 2130968577;
    public static final int grow_from_bottomleft_to_topright = 2130968578;
    public static final int grow_from_bottomright_to_topleft = 2130968579;
    public static final int grow_from_top = 2130968580;
    public static final int grow_from_topleft_to_bottomright = 2130968581;
    public static final int grow_from_topright_to_bottomleft = 2130968582;
    public static final int left_in = 2130968583;
    public static final int left_out = 2130968584;
    public static final int optionmenu_1depth_enter = 2130968585;
    public static final int optionmenu_1depth_exit = 2130968586;
    public static final int push_left_in = 2130968587;
    public static final int push_left_out = 2130968588;
    public static final int push_right_in = 2130968589;
    public static final int push_right_out = 2130968590;
    public static final int rail = 2130968591;
    public static final int rotation = 2130968592;
    public static final int shrink_from_bottom = 2130968593;
    public static final int shrink_from_bottomleft_to_topright = 2130968594;
    public static final int shrink_from_bottomright_to_topleft = 2130968595;
    public static final int shrink_from_top = 2130968596;
    public static final int shrink_from_top_contextmenu = 2130968597;
    public static final int shrink_from_topleft_to_bottomright = 2130968598;
    public static final int shrink_from_topright_to_bottomleft = 2130968599;
}
