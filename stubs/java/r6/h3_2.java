// Stand-in for an obfuscated name of ExoPlayer's SeekParameters (not served): how far a seek may land from its target.
package r6;

public final class h3_2 {
    /** Seeks to the closest sync point. */
    public static final h3_2 f = new h3_2(Long.MAX_VALUE, Long.MAX_VALUE);

    public final long toleranceBeforeUs;
    public final long toleranceAfterUs;

    public h3_2(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }
}
