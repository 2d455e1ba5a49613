/*
 * Shared string keys, prefixed with the mod id, that name the maximum durability properties for
 * guns and for attachments.
 */
package mod.chloeprime.gunsmithlib.api.common;

public final class GunsmithLibGunProperties {
    public static final String GUN_MAX_DURABILITY = "gunsmithlib:max_durability";
    public static final String ATTACHMENT_MAX_DURABILITY = "gunsmithlib:attachment_max_durability";
}
