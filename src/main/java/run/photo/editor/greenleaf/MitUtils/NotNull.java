package run.photo.editor.greenleaf.MitUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a parameter that is not expected to be null. */
@Retention(RetentionPolicy.CLASS)
public @interface NotNull {
}
