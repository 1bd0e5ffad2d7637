/*
 * Lists a course's chapters and lessons as one flat list in a PinnedSectionListView. The Course
 * comes from the "course" fragment argument. A tap on a lesson row posts an ExamEvent with the row
 * position and video path, then highlights that row. Page views are reported to MobclickAgent
 * between onResume and onPause.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ChapterListAdapter;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.Course;
import com.cybevel.cloudinstitute.data.Item;
import com.cybevel.cloudinstitute.data.Lesson;
import com.cybevel.cloudinstitute.data.VideoNode;
import com.cybevel.cloudinstitute.event.ExamEvent;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.view.PinnedSectionListView;
import com.umeng.analytics.MobclickAgent;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment {
	String tag;
	private PinnedSectionListView listView;
	private ChapterListAdapter adapter;
	private ArrayList<Item> items;
	private Course course;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		tag = "VideoListFragment";
		// Needs a "course" argument; if it is missing, getTitle on the null result throws.
		course = (Course) getArguments().get("course");
		LogUtils.info(tag, course.getTitle());
		View view = inflater.inflate(R.layout.fragment_videolist, container, false);
		listView = (PinnedSectionListView) view
				.findViewById(R.id.pinnedSectionListView1);
		loadItems();
		return view;
	}

	public void loadItems() {
		items = new ArrayList<Item>();
		List<Chapter> chapters = course.getChapterList();
		// Flattening order is each chapter row followed by its lessons; for example, chapters with
		// 2 and 1 nodes give [chapter, lesson, lesson, chapter, lesson] at positions 0 to 4.
		for (int i = 0; i < chapters.size(); i++) {
			Chapter chapter = chapters.get(i);
			// Type 0 marks a chapter header and type 1 a lesson; the click handler acts only on
			// type 1.
			items.add(new Item(chapter, 0));
			List<VideoNode> nodes = chapter.getNodeList();
			for (int j = 0; j < nodes.size(); j++) {
				VideoNode node = nodes.get(j);
				String title = node.getNodeTitle();
				String videoPath = node.getVideoPath();
				// Each lesson keeps only the node's title and video path.
				Lesson item = new Lesson();
				LogUtils.info(tag, title);
				item.setVideo(videoPath);
				item.setTitle(title);
				items.add(new Item(item, 1));
			}
		}
		adapter = new ChapterListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The click position is used directly as an index into items.
				if (items.get(position).getType() == 1) {
					EventBus.getDefault().post(new ExamEvent(position, items.get(position).getLesson().getVideo()));
					adapter.setSelectedPosition(position);
					// Invalidating the data set redraws every row so the highlight moves to the
					// new selection.
					adapter.notifyDataSetInvalidated();
				}
			}

		});
		// Position 1 is the first lesson when the first chapter has at least one node.
		adapter.setSelectedPosition(1);
	}

    @Override
    public void onPause() {
        super.onPause();
        // Started and ended with the same tag value so the analytics page times pair up.
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }
}
