package selection;

public class SelectableItem {
}
