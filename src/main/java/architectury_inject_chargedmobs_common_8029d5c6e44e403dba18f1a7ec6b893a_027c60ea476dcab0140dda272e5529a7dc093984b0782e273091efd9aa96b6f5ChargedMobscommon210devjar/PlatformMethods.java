/*
 * Reports which platform this build targets, returning the fixed string "neoforge" on every call.
 */
package architectury_inject_chargedmobs_common_8029d5c6e44e403dba18f1a7ec6b893a_027c60ea476dcab0140dda272e5529a7dc093984b0782e273091efd9aa96b6f5ChargedMobscommon210devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {

        return "neoforge";

    }
}
