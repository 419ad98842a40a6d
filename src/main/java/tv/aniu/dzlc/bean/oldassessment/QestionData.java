/*
 * Holds the older questionnaire's list of questions, read and replaced whole through its getter
 * and setter.
 */
package tv.aniu.dzlc.bean.oldassessment;

import java.util.List;

public class QestionData {
    private List<QuestionOld> questList;

    public List<QuestionOld> getQuestList() {
        return questList;
    }

    public void setQuestList(List<QuestionOld> questList) {
        this.questList = questList;
    }
}
