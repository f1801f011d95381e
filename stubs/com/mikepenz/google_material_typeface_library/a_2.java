package com.mikepenz.google_material_typeface_library;

/** GoogleMaterial.Icon under the name the decompiled code calls: the icons that it names. */
public final class a_2 {
    public static final GoogleMaterial.Icon gmd_mail = GoogleMaterial.Icon.gmd_mail;
    public static final GoogleMaterial.Icon gmd_person = GoogleMaterial.Icon.gmd_person;
    public static final GoogleMaterial.Icon gmd_share = GoogleMaterial.Icon.gmd_share;
    public static final GoogleMaterial.Icon gmd_volume_off = GoogleMaterial.Icon.gmd_volume_off;
}
