package mod.chloeprime.gunsmithlib.common.util;

import java.lang.annotation.*;

/** Marks a field read from the mod's object in pack data. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GunpackProperty {
}
