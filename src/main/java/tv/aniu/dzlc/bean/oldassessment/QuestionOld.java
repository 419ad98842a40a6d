package tv.aniu.dzlc.bean.oldassessment;

import java.util.List;

import tv.aniu.dzlc.bean.Question;
import tv.aniu.dzlc.bean.QuestionOption;

/**
 * One question in the older questionnaire format, whose text comes as title.
 */
public class QuestionOld {
    private int id;
    private String title;
    private List<QuestionOption> options;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<QuestionOption> getOptions() {
        return options;
    }

    /**
     * Converts to the current Question: same id and options, title as the question text, nothing
     * selected.
     */
    public Question changeQuestion() {
        Question question = new Question();
        question.setId(id);
        question.setQuestion(title);
        question.setOptions(options);
        return question;
    }
}
