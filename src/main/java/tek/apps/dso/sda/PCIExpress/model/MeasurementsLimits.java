/*
 * Holds one measurement's pass/fail bounds as an upper and a lower double, each with a flag
 * telling whether it applies, plus the limit type and a comma-joined text form. The constructors
 * decide which bounds become active from the type string. Bounds that are never set stay at
 * positive and negative infinity. The static accessor hands out a lazily created shared instance
 * with no active bound.
 */
package tek.apps.dso.sda.PCIExpress.model;

import tek.apps.dso.sda.interfaces.MeasurementLimitsInterface;

public class MeasurementsLimits implements MeasurementLimitsInterface {
    private double upper = Double.POSITIVE_INFINITY;
    private double lower = Double.NEGATIVE_INFINITY;
    private String type = "";
    private boolean upperActive = false;
    private boolean lowerActive = false;
    private String asStr = "";
    private static MeasurementsLimits measurementsLimits = null;

    /**
     * Upper sets only the upper bound, Lower only the lower, and Equal sets both to the same
     * value; e.g. ("Equal", 0.5) gives lower = upper = 0.5 and text "Equal,0.5". Any other type
     * leaves both bounds inactive at infinity, with empty type and text. A null type throws
     * NullPointerException.
     */
    public MeasurementsLimits(String type, double value) {
        boolean validType = true;
        if (type.equals("Upper")) {
            upper = value;
            upperActive = true;
        } else if (type.equals("Lower")) {
            lower = value;
            lowerActive = true;
        } else if (type.equals("Equal")) {
            lower = value;
            lowerActive = true;
            upper = value;
            upperActive = true;
        } else
            validType = false;

        if (validType) {
            this.type = type;
            asStr = new StringBuffer(type).append(",").append(value).
                    toString();
        }
    }

    public MeasurementsLimits() {
    }

    /**
     * Only Upper_Lower is accepted, and reversed bounds are swapped, so ("Upper_Lower", 5, 2)
     * stores lower 2 and upper 5 with text "Upper_Lower,2.0,5.0"; any other type leaves the
     * defaults untouched.
     */
    public MeasurementsLimits(String type, double lower,
                              double upper) {
        if (type.equals("Upper_Lower")) {
            if (upper >= lower) {
                this.upper = upper;
                this.lower = lower;
            } else {
                this.lower = upper;
                this.upper = lower;
            }
            this.type = type;
            upperActive = true;
            lowerActive = true;
            asStr = new StringBuffer(type).append(",").append(
                    this.lower).append(",").
                    append(this.upper).toString();
        }
    }

    public double getLower() {
        return this.lower;
    }

    public double getUpper() {
        return this.upper;
    }

    public String getType() {
        return this.type;
    }

    public String getMeasLimitDefStr() {
        return this.asStr;
    }

    public boolean isLowerActive() {
        return this.lowerActive;
    }

    public boolean isUpperActive() {
        return this.upperActive;
    }

    public boolean areBothActive() {
        return (this.upperActive) && (this.lowerActive);
    }

    /**
     * Synchronized so that concurrent first calls create just one default instance.
     */
    public synchronized static MeasurementsLimits getMeasurementsLimits() {
        if(null == measurementsLimits) {
            measurementsLimits = new MeasurementsLimits();
        }
        return measurementsLimits;
    }

}
