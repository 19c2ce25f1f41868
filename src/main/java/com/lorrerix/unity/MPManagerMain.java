/*
 * Collects video paths and settings through separate calls, then passes them all to an MPManager
 * when runTask runs. Setters only store values in fields and nothing is checked, so every setter
 * and setUnityCallback must be called before runTask for its value to take effect. When the
 * manager finishes, the result goes back to the Unity object and method given to setUnityCallback
 * as "result:1" or "result:0".
 */
package com.lorrerix.unity;

import android.util.Log;

import com.lorrerix.parser.MPManager;
import com.lorrerix.parser.MPProcessCallback;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class MPManagerMain {
	/**
	 * Paths build up across runTask calls until cleanAllPaths empties the list.
	 */
	private List<String> paths = new ArrayList<String>();
	private String outputPath;
	private boolean appendSounds = false;
	private String audioPath;
	private String isoPath;
	private String unityGameObject;
	private String unityMethodName;

	public void addVideoPath(String pathToVideo) {
		paths.add(pathToVideo);
	}

	public void cleanAllPaths() {
		paths.clear();
	}

	public void setAudioPath(String pathToAudio) {
		audioPath = pathToAudio;
	}

	public void setOutputPath(String oPath) {
		outputPath = oPath;
	}

	public void setAppendSounds(String sAppendSounds) {
		// Only the exact string "true" turns this on, so "TRUE" or "yes" leave it off, and a null
		// argument throws NullPointerException.
		appendSounds = sAppendSounds.equals("true");
		Log.v("MPManagerLogUnity",
				"appendSounds is : " + (appendSounds ? "enabled" : "disabled"));
	}

	public void setIsoPropertiesPath(String iPath) {
		isoPath = iPath;
	}

	public void setUnityCallback(String pUnityGameObject,
			String pUnityMethodName) {
		unityGameObject = pUnityGameObject;
		unityMethodName = pUnityMethodName;
	}

	public void runTask() {
		MPProcessCallback taskCallback = new MPProcessCallback() {

			@Override
			public void onProgressUpdate(Integer values) {
				Log.v("MPManagerMain", "onProgressUpdate is not implemented.");
			}

			@Override
			public void onPostExecute(Boolean result) {
				Log.v("MPManagerMain", "onPostExecute");
				// These fields are read when the callback fires, not when runTask ran, so a later
				// setUnityCallback changes where this message goes.
				UnityPlayer.UnitySendMessage(unityGameObject,
						unityMethodName, "result:" + (result ? "1" : "0"));
			}

		};
		MPManager taskManager = new MPManager();
		taskManager.setTaskCallback(taskCallback);
		taskManager.setOutputPath(outputPath);
		taskManager.setAppendSounds(appendSounds);
		taskManager.setAudioPath(audioPath);
		taskManager.setIsoPropertiesPath(isoPath);
		// The list is copied into an array of exactly its size, so two added paths give a
		// two-element array.
		taskManager.runTask(paths.toArray(new String[paths.size()]));
	}
}
