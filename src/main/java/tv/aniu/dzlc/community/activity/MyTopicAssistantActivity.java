/*
 * Shows two string lists, each with its own adapter: the invited list and the list to invite from.
 * Picking an entry in the second list inserts it at the top of the first and redraws it. Both
 * lists start empty here.
 */
package tv.aniu.dzlc.community.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.community.adapter.MyTopicAssistantAdapter;

public class MyTopicAssistantActivity extends BaseActivity {

    private RecyclerView invitedRec;
    private MyTopicAssistantAdapter invitedAdapter;
    private List<String> invitedList = new ArrayList<>();
    private RecyclerView inviteRec;
    private MyTopicAssistantAdapter inviteAdapter;
    private List<String> inviteList = new ArrayList<>();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_topic_assistant;
    }

    @Override
    protected void initView() {
        invitedRec = findViewById(R.id.topic_assistant_invited);
        invitedRec.setLayoutManager(new LinearLayoutManager(this));
        // The third argument tells the two otherwise identical adapters apart: true for the
        // invited list, false for the list to invite from.
        invitedAdapter = new MyTopicAssistantAdapter(this, invitedList, true);
        invitedRec.setAdapter(invitedAdapter);
        inviteRec = findViewById(R.id.topic_assistant_invite);
        inviteRec.setLayoutManager(new LinearLayoutManager(this));
        inviteAdapter = new MyTopicAssistantAdapter(this, inviteList, false);
        inviteAdapter.setOnAddListener(new MyTopicAssistantAdapter.OnAddListener() {
            @Override
            public void addAssistant(String data) {
                // Inserting at index 0 puts the latest addition first. There is no duplicate
                // check, so adding the same name twice shows two rows.
                invitedList.add(0, data);
                invitedAdapter.notifyDataSetChanged();
            }
        });
        inviteRec.setAdapter(inviteAdapter);
    }


}
