/*
 * A question text with its id, a selected flag and a list of QuestionOption choices, all held as
 * plain values.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class Question {
    private List<QuestionOption> options;
    private String question;
    /**
     * selected is kept apart from the options' own flags, and nothing here keeps it in step with
     * them.
     */
    private boolean selected;
    private int id;

    public List<QuestionOption> getOptions() {
        return options;
    }

    public void setOptions(List<QuestionOption> options) {
        this.options = options;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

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
}
