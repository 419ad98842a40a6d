/*
 * One choice of a Question, with an id, a name and a selected flag that reads false until set;
 * nothing here makes choices exclusive.
 */
package tv.aniu.dzlc.bean;

public class QuestionOption {
    private boolean selected;
    private int id;
    private String name;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
