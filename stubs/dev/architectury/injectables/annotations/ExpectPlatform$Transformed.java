// Stand-in (stubs/) for Architectury's marker of a transformed ExpectPlatform method.
package dev.architectury.injectables.annotations;

public @interface ExpectPlatform$Transformed {
}
