/*
 * Describes one navigation entry through overlapping constructors: a title, numeric id, list
 * position, badge, optional arguments Bundle, tag, visibility and target class. Constructors that
 * take a string resource id look up the title at construction through the application instance, so
 * that instance must be available then. The item is both Serializable and Parcelable, but the
 * Parcel form carries only the title resource id, id, position and arguments.
 */
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalveno.generic.DalveNoApplication;

import java.io.Serializable;

/**
 * A model for a navigation item
 */
public class NavigationItem implements Serializable, Parcelable {

    private String title;

    private int id;

    /**
     * Zero for items built from a plain title string, since only the resource-id constructors set
     * it.
     */
    private int titleResId;

    private int position;

    private int badge;

    private Bundle arguments;

    private String tag;

    /**
     * Defaults to false; only the constructors that take a visible flag, and setVisible, change
     * it.
     */
    private boolean visible;

    private Class<?> targetClass;

    /**
     * Creates a navigation item with an Id
     * @param titleResId
     * @param id
     */
    public NavigationItem(int titleResId, int id) {
        title = DalveNoApplication.getInstance().getString(titleResId);
        this.titleResId = titleResId;
        this.id = id;
    }

    /**
     * Creates a navigation item with an Id and position
     * @param titleResId
     * @param id
     * @param position
     */
    public NavigationItem(int titleResId, int id, int position) {
        this(titleResId, id);
        this.position = position;
    }

    public NavigationItem(int titleResId, int id, int position, int badge) {
        this(titleResId, id, position);
        this.badge = badge;
    }

    public NavigationItem(int titleResId, int id, int position, String tag, Bundle arguments) {
        this(titleResId, id, position);
        this.tag = tag;
        this.arguments = arguments;
    }

    public NavigationItem(int titleResId, int id, int position, Bundle arguments) {
        this(titleResId, id, position);
        this.arguments = arguments;
    }

    /**
     * Unlike the other resource-id constructors, this one does not look up the title, so title
     * stays null unless a delegating constructor sets it, as the next one does.
     */
    public NavigationItem(int titleResId, int id, boolean visible) {
        this.titleResId = titleResId;
        this.id = id;
        this.visible = visible;
    }

    public NavigationItem(int titleResId, int id, boolean visible, int position) {
        this(titleResId, id, visible);
        title = DalveNoApplication.getInstance().getString(titleResId);
        this.position = position;
    }

    public NavigationItem(int titleResId, int id, boolean visible, int position, Bundle arguments) {
        this(titleResId, id, visible, position);
        this.arguments = arguments;
    }

    public NavigationItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public NavigationItem(String title, int id, int position) {
        this(title, id);
        this.position = position;
    }

    /**
     * No id is taken: it delegates with -1, so every item built this way has id -1.
     */
    public NavigationItem(String title, int position, Bundle arguments) {
        this(title, -1, position);
        this.arguments = arguments;
    }

    public NavigationItem(String title, int id, Class<?> targetClass) {
        this.title = title;
        this.id = id;
        this.targetClass = targetClass;
    }

    public NavigationItem(String title,  int id, Class<?> targetClass, Bundle arguments) {
        this(title, id, targetClass);
        this.arguments = arguments;
    }

    /**
     * Creates a navigation item with the tag and visibility
     * @param title
     * @param tag
     * @param id
     * @param targetClass
     * @param visible
     */
    public NavigationItem(String title, String tag, int id, Class<?> targetClass, boolean visible) {
        this.title = title;
        this.tag = tag;
        this.id = id;
        this.visible = visible;
        this.targetClass = targetClass;
    }

    public NavigationItem(String title, int id, Class<?> targetClass, Bundle arguments, boolean visible) {
        this(title, id, targetClass);
        this.arguments = arguments;
        this.visible = visible;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; title, badge, tag, visible and
     * targetClass are not in the Parcel and come back as null, 0 or false.
     */
    private NavigationItem(Parcel source) {
        this.titleResId = source.readInt();
        this.id = source.readInt();
        this.position = source.readInt();
        this.arguments = (Bundle) source.readParcelable(Bundle.class.getClassLoader());
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getBadge() {
        return badge;
    }

    public String getTag() {
        return tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Rebuilds items through the private Parcel constructor, so unparcelling returns a base
     * NavigationItem.
     */
    public static final Creator<NavigationItem> CREATOR = new Creator<NavigationItem>() {
        @Override
        public NavigationItem createFromParcel(Parcel source) {
            return new NavigationItem(source);
        }

        @Override
        public NavigationItem[] newArray(int size) {
            return new NavigationItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor; changing one
        // without the other shifts every later field.
        dest.writeInt(titleResId);
        dest.writeInt(id);
        dest.writeInt(position);
        dest.writeParcelable(arguments, flags);
    }
}
