package kik.core.experiments.model;

/**
 * An A/B experiment the user takes part in.
 */
public final class Experiment {
    /**
     * Whether the user takes part in an experiment.
     */
    public enum Status {
        PARTICIPATING, NOT_PARTICIPATING
    }

    /**
     * The experiment's name and the variant the user got.
     */
    public static final class Detail {
        private final String name;
        private final String variant;

        public Detail(String name, String variant) {
            this.name = name;
            this.variant = variant;
        }

        public final String getName() {
            return this.name;
        }

        public final String getVariant() {
            return this.variant;
        }
    }

    /**
     * Only a holder for Status and Detail. The private constructor means it is never instantiated
     * from outside.
     */
    private Experiment() {
    }
}
