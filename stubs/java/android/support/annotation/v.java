package android.support.annotation;

/**
 * Replacement of a support annotation under the renamed name that xhnmessage's ResourceIds uses
 * (no served package has this name): a marker with no members.
 */
public @interface v {
}
