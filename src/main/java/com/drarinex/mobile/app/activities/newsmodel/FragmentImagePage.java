/*
 * Shows one image through Universal Image Loader and, when it is tapped, opens the content
 * described by a cover DTO. The constructor stores the image URL and the DTO's string form in the
 * arguments bundle, and onCreate reads both back, so a copy rebuilt through the no-argument
 * constructor still gets them. A tap with open type 1 opens the news browser; any other type
 * starts the activity that SystemServicesUtils.getClass resolves from the DTO's Android URL.
 * Resume and pause report page start and end to Umeng analytics under the class name.
 */
package com.drarinex.mobile.app.activities.newsmodel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.drarinex.mobile.R;
import com.drarinex.mobile.api.model.InformationCoverDTO;
import com.drarinex.mobile.app.activities.base.BaseSherlockFragment;
import com.drarinex.mobile.utils.StringUtils;
import com.drarinex.mobile.utils.SystemServicesUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class FragmentImagePage extends BaseSherlockFragment {

	private static final String TAG = FragmentImagePage.class.getSimpleName();

	private ImageView image;
	private String res;
	private InformationCoverDTO mDto;
	private DisplayImageOptions options;

	public FragmentImagePage() {
		this(null, null);
	}

	public FragmentImagePage(String res, InformationCoverDTO dto) {
		this.res = res;
		this.mDto = dto;
		// Images are cached in memory and on disk, decoded as RGB_565 and turned to follow their
		// EXIF orientation.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).considerExifParams(true).build();
		Bundle args = new Bundle();
		args.putString("res", res);
		// A null dto is stored as the text "null", which onCreate then fails to parse as JSON.
		args.putString("dto", String.valueOf(dto));
		setArguments(args);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These reads overwrite the fields the constructor set, so the arguments bundle decides
		// what is shown.
		res = getArguments().getString("res");
		try {
			// If parsing fails, mDto keeps its earlier value, which is null after the no-argument
			// constructor.
			mDto = new InformationCoverDTO(new JSONObject(getArguments().getString("dto")));
		} catch (JSONException e) {
			// "null": no DTO
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// With no parent container the fragment builds no view, and no click handler is set.
		if (container == null) {
			return null;
		}
		View contentView = inflater.inflate(R.layout.framework_introduce_fragment, container, false);
		image = (ImageView) contentView.findViewById(R.id.image);
		if (res != null) {
			ImageLoader.getInstance().displayImage(res, image, options);
		} else {
			ImageLoader.getInstance().displayImage("http://pic.kl688.com/kl688File/2012-1/20121101636250272.jpg", image, options);
		}
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDto == null)
					return;
				// open type 1: show the URL in the news browser; otherwise launch the named activity
				if (mDto.getOpenType() == 1) {
					NewsBrowserActivity_.intent(getActivity()).url(mDto.getAnroidURL()).title(mDto.getTitle())
							.InformationTitleInfoId(mDto.getCoverId()).properties(mDto.getProperties()).signType("002").fromWhere("formFindAd").start();
				} else {
					Class<?> activity_cls = SystemServicesUtils.getClass(mDto.getAnroidURL());
					if (activity_cls != null) {
						// If getClass returns null, the tap does nothing.
						Intent intent = new Intent(FragmentImagePage.this.getActivity(), activity_cls);
						Bundle data = new Bundle();
						Map<String, String> params = StringUtils.getParams(mDto.getCustomParam());
						for (Map.Entry<String, String> entry : params.entrySet()) {
							data.putString(entry.getKey(), entry.getValue());
						}
						// Title and fromWhere are written after the custom parameters, so a custom
						// key named "title" is replaced by the DTO title.
						data.putString("title", mDto.getTitle());
						data.putString("fromWhere", "formFindAd");
						intent.putExtras(data);
						FragmentImagePage.this.getActivity().startActivity(intent);
					}
				}
			}
		});
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same TAG.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}
