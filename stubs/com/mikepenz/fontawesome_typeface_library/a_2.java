package com.mikepenz.fontawesome_typeface_library;

/** FontAwesome.Icon under the name the decompiled code calls: the icons that it names. */
public final class a_2 {
    public static final FontAwesome.Icon faw_angle_right = FontAwesome.Icon.faw_angle_right;
    public static final FontAwesome.Icon faw_asterisk = FontAwesome.Icon.faw_asterisk;
    public static final FontAwesome.Icon faw_camera = FontAwesome.Icon.faw_camera;
    public static final FontAwesome.Icon faw_check = FontAwesome.Icon.faw_check;
    public static final FontAwesome.Icon faw_check_square_o = FontAwesome.Icon.faw_check_square_o;
    public static final FontAwesome.Icon faw_envelope_o = FontAwesome.Icon.faw_envelope_o;
    public static final FontAwesome.Icon faw_eye = FontAwesome.Icon.faw_eye;
    public static final FontAwesome.Icon faw_file = FontAwesome.Icon.faw_file;
    public static final FontAwesome.Icon faw_phone = FontAwesome.Icon.faw_phone;
    public static final FontAwesome.Icon faw_search = FontAwesome.Icon.faw_search;
    public static final FontAwesome.Icon faw_video_camera = FontAwesome.Icon.faw_video_camera;
    public static final FontAwesome.Icon faw_warning = FontAwesome.Icon.faw_exclamation_triangle;
}
