// Stand-in (stubs/) for Architectury's ExpectPlatform marker and its Transformed marker; they do nothing here.
package dev.architectury.injectables.annotations;

public @interface ExpectPlatform {
    @interface Transformed {
    }
}
