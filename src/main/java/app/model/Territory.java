/*
 * A mutable territory record with a Long id, code, name and address, all null until set; no
 * validation is done and no equality beyond object identity is defined.
 */
package app.model;

/**
 * A model for territories
 */
public class Territory {

    private Long id;

    private String code;

    private String name;

    private String address;

    public String getAddress() {
        return address;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
