package model;

import java.io.Serializable;

/**
 * One measure of a sales target, such as amount or volume, named as the server names it.
 */
public class TargetField implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
