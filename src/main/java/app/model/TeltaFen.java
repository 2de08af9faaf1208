/*
 * Holds primary and secondary target and achieved figures, each as an amount and a quantity, for
 * eight nullable Doubles in all. Gson fills the fields from the JSON keys named in the
 * SerializedName annotations, and the no-argument constructor lets it create the object before
 * doing so. The other constructor sets all eight fields in a fixed order.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Target achievements
 */
public class TeltaFen {

    /**
     * The JSON keys start with a capital letter, so these annotations are what match them; a Java
     * field can be renamed without breaking the mapping as long as its annotation stays.
     */
    @SerializedName("PrimaryTargetAmount")
    private Double primaryTargetAmount;

    @SerializedName("PrimaryAchievedAmount")
    private Double primaryAchievedAmount;

    @SerializedName("SecondaryTargetAmount")
    private Double secondaryTargetAmount;

    @SerializedName("SecondaryAchievedAmount")
    private Double secondaryAchievedAmount;

    @SerializedName("PrimaryTargetQuantity")
    private Double primaryTargetQuantity;

    @SerializedName("PrimaryAchievedQuantity")
    private Double primaryAchievedQuantity;

    @SerializedName("SecondaryTargetQuantity")
    private Double secondaryTargetQuantity;

    @SerializedName("SecondaryAchievedQuantity")
    private Double secondaryAchievedQuantity;

    /**
     * Arguments come in two groups: the four amounts (primary target, primary achieved, secondary
     * target, secondary achieved), then the same four for quantity. All are Doubles, so swapped
     * arguments still compile.
     */
    public TeltaFen(Double primaryTargetAmount, Double primaryAchievedAmount, Double secondaryTargetAmount, Double secondaryAchievedAmount, Double primaryTargetQuantity, Double primaryAchievedQuantity, Double secondaryTargetQuantity, Double secondaryAchievedQuantity) {
        this.primaryTargetAmount = primaryTargetAmount;
        this.primaryAchievedAmount = primaryAchievedAmount;
        this.secondaryTargetAmount = secondaryTargetAmount;
        this.secondaryAchievedAmount = secondaryAchievedAmount;
        this.primaryTargetQuantity = primaryTargetQuantity;
        this.primaryAchievedQuantity = primaryAchievedQuantity;
        this.secondaryTargetQuantity = secondaryTargetQuantity;
        this.secondaryAchievedQuantity = secondaryAchievedQuantity;
    }

    public TeltaFen() {
    }

    public Double getPrimaryAchievedAmount() {
        return primaryAchievedAmount;
    }

    public Double getPrimaryAchievedQuantity() {
        return primaryAchievedQuantity;
    }

    public Double getPrimaryTargetAmount() {
        return primaryTargetAmount;
    }

    public Double getPrimaryTargetQuantity() {
        return primaryTargetQuantity;
    }

    public Double getSecondaryAchievedAmount() {
        return secondaryAchievedAmount;
    }

    public Double getSecondaryAchievedQuantity() {
        return secondaryAchievedQuantity;
    }

    public Double getSecondaryTargetAmount() {
        return secondaryTargetAmount;
    }

    public Double getSecondaryTargetQuantity() {
        return secondaryTargetQuantity;
    }
}
