// Stand-in (stubs/) for Architectury's ExpectPlatform marker; it does nothing here.
package dev.architectury.injectables.annotations;

public @interface ExpectPlatform {
}
