package dashboard;

public class KpiItem {
}
