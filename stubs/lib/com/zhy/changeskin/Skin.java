// Stands in for the changeskin fork: com.zhy.changeskin.Skin.
package com.zhy.changeskin;

/**
 * The app's skins; value is the resource-name suffix of the skin ("" for the default one).
 */
public enum Skin {
    DEFAULT(""), PINK("pink"), PURPLE("purple"), TIFFANY("tiffany"), CHANEL("chanel");

    public final String value;

    Skin(String value) {
        this.value = value;
    }
}
