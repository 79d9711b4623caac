/*
 * An abstract base with no members of its own, extended by SequenceUtils.
 */
package app.sequence;

public abstract class SequenceBase extends com.google.android.play.core.appupdate.b_2 {
}
