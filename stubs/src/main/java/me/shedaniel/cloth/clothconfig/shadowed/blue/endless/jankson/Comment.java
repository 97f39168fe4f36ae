// Stand-in for the Comment annotation of the JSON library shaded in Cloth Config.
package me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson;

public @interface Comment {
    String value();
}
