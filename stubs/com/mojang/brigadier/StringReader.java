// Stand-in for brigadier's StringReader: holds the text to parse.
package com.mojang.brigadier;

public record StringReader(String text) {}
