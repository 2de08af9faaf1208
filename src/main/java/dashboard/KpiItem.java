package dashboard;

/**
 * One KPI of the dashboard summary: its label and its value as shown.
 */
public class KpiItem {

    private String label;
    private String value;

    public KpiItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
