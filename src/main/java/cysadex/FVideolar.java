/*
 * Streams one video into a VideoView with a media controller. The clip is chosen by the "VideoID"
 * argument, and a default clip plays when the fragment has no arguments. The image button swaps
 * this screen back to FVideoList in the content frame.
 */
package cysadex;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.talbeza.ihbar.DrawerActvityV4;
import com.talbeza.ihbar.R;

import kontroller.InternetKontrolEt;

public class FVideolar extends Fragment{

	String url;
	VideoView videoView;
	ImageButton imageButton;
	int gelenpos;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.videolar, container,false);//dosya ismi bind ediliyor.
		imageButton=(ImageButton)view.findViewById(R.id.imageBtnVideo);
		((DrawerActvityV4) getActivity()).frgManager.beginTransaction().addToBackStack("FVideolar").commit();
		// Shown before playback because the stream only starts after the VideoView has buffered
		// it.
		InternetKontrolEt.UyariToast(getActivity(), "Lütfen video yüklenene kadar bekleyiniz...", Toast.LENGTH_SHORT);
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the list screen, this replace is not added to the back stack.
				Fragment f = new FVideoList();
			    final FragmentManager fragmentManager = getFragmentManager();
			    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();	     
				fragmentTransaction.replace(R.id.content_frame, f);
				fragmentTransaction.commit();
			}
		});
		
		Bundle gelen = getArguments();
		if(gelen != null)
		{
			// Bundle.getInt returns 0 when the key is absent, so arguments without "VideoID" play
			// the first clip. An ID outside 0 to 5 matches no case and leaves url null.
			gelenpos=gelen.getInt("VideoID");
			switch(gelenpos){
			case 0:
				url = "http://media.example/tanitim/mp4_video/klip_2014.mp4";
				break;
			case 1:
				url = "http://media.example/tanitim/mp4_video/Bando_Konser_1.mp4";
				break;
			case 2:
				url = "http://media.example/tanitim/mp4_video/isaretdili_tanitim.mp4";
				break;
			case 3:
				url = "http://media.example/tanitim/mp4_video/2012.09.01-TALBEZA_MUZESİ.mp4";
				break;
			case 4:
				url = "http://media.example/tanitim/mp4_video/Erlerin_24_saati.mp4";
				break;
			case 5:
				url = "http://media.example/tanitim/mp4_video/2013.02.03-JÖAK_TANITIM.mp4";
				break;
			}
		}
		else
		{
			// Used only when the fragment was created with no arguments at all.
			url="http://media.example/tanitim/mp4_video/klip.mp4";
		}
		
		videoView=(VideoView)view.findViewById(R.id.videoView1);
        MediaController mediacontroller = new MediaController(getActivity());
        // Anchoring places the controller's play, pause and seek bar over the video view.
        mediacontroller.setAnchorView(videoView);

        Uri video = Uri.parse(url);
        videoView.setMediaController(mediacontroller);
        videoView.setVideoURI(video);
        videoView.requestFocus();
        // Called right after setVideoURI. Playback begins once the VideoView has prepared the
        // stream.
        videoView.start();
        
		return view;
	}
}
