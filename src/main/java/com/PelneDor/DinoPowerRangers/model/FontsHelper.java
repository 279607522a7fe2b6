/*
 * Collects font file paths as constants under one shared prefix and exposes them, in a fixed
 * order, through the fonts list. Interface fields are implicitly public static final, so every
 * user of FontsHelper shares the same constants and the same list. Any code that picks a font by
 * position depends on the add order below.
 */
package com.PelneDor.DinoPowerRangers.model;

import java.util.ArrayList;

public interface FontsHelper {

    /**
     * Prepended to every file name below, so moving the font folder means changing only this
     * value.
     */
    String FONTS_PREFIX = "fonts/";

    String HELVETICA = FONTS_PREFIX + "HelveticaNeueLTStd-Lt.otf";
    String ABRIL_FATFACE = FONTS_PREFIX + "AbrilFatface-Regular.ttf";
    String AIRSTREAK = FONTS_PREFIX + "AIRSTREA.ttf";
    String ALEXBRUSH_REGULAR = FONTS_PREFIX + "AlexBrush-Regular.ttf";
    String AMATIC_REGULAR = FONTS_PREFIX + "AmaticSC-Regular.ttf";
    /**
     * The space is part of the file name and stays in the path.
     */
    String BLACKOUT_SUNRISE = FONTS_PREFIX + "Blackout Sunrise.ttf";
    String EWERT_REGULAR = FONTS_PREFIX + "Ewert-Regular.ttf";
    String EXO_THIN = FONTS_PREFIX + "Exo-Thin.ttf";
    String GRAZIANO = FONTS_PREFIX + "Graziano.ttf";
    String MONOTONE_REGULAR = FONTS_PREFIX + "Monoton-Regular.ttf";
    String NIXIE_ONE = FONTS_PREFIX + "NixieOne-Regular.ttf";
    String NORWESTER = FONTS_PREFIX + "norwester.otf";
    String OLEOSCRIPT_REGULAR = FONTS_PREFIX + "OleoScript-Regular.ttf";
    String OSTRICH = FONTS_PREFIX + "OstrichSans-Medium.otf";
    String SHADOW_IN_LIGHT = FONTS_PREFIX + "ShadowsIntoLightTwo-Regular.ttf";
    String SNICKLES = FONTS_PREFIX + "Snickles.ttf";
    String SOUTH_PAW = FONTS_PREFIX + "southpaw.otf";
    String STRATO_UNLINKED = FONTS_PREFIX + "Strato-unlinked.ttf";
    String URALITA_FINA = FONTS_PREFIX + "uralita-fina.otf";

    /**
     * Double-brace initialisation creates an anonymous ArrayList subclass that fills itself once,
     * when the interface is initialised. The final reference cannot be reassigned, but the list
     * itself is mutable, so an add or remove anywhere changes it for every caller.
     */
    public ArrayList<String> fonts = new ArrayList<String>() {{
        add(HELVETICA);
        add(ABRIL_FATFACE);
        add(AIRSTREAK);
        add(ALEXBRUSH_REGULAR);
        add(AMATIC_REGULAR);
        add(BLACKOUT_SUNRISE);
        add(EWERT_REGULAR);
        add(EXO_THIN);
        add(GRAZIANO);
        add(MONOTONE_REGULAR);
        add(NIXIE_ONE);
        add(NORWESTER);
        add(OLEOSCRIPT_REGULAR);
        add(OSTRICH);
        add(SHADOW_IN_LIGHT);
        add(SNICKLES);
        add(SOUTH_PAW);
        add(STRATO_UNLINKED);
        add(URALITA_FINA);

    }};
}
