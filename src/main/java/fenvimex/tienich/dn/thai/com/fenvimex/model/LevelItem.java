/*
 * Immutable holder built once per section and read by LevelAdapter; level and total are shown as
 * level/total, for example 3/20, and id becomes the "index" extra.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.model;

/**
 * One section of the menu: its id (the "index" that ActivityImage reads), the saved level, the
 * number of questions and its name.
 */
public class LevelItem {
    private int id;
    private int level;
    private int total;
    private String name;

    public LevelItem(int id, int level, int total, String name) {
        this.id = id;
        this.level = level;
        this.total = total;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getTotal() {
        return total;
    }

    public String getName() {
        return name;
    }
}
