package Audio;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Plays a WAV or MP3 file through a Clip, decoded to 16 bit PCM. The clip is opened at the first
 * play; a missing file or sound device prints the error and the sound stays silent.
 */
public class AudioPlayer {

	private File file;
	private Clip clip;

	public AudioPlayer(File file) {
		this.file = file;
	}

	public void play() {
		try {
			if (clip == null) {
				AudioInputStream ais = AudioSystem.getAudioInputStream(file);
				AudioFormat baseFormat = ais.getFormat();
				// The target keeps the source rate and channels but forces 16 bit signed
				// little-endian PCM. A frame is channels × 2 bytes, so stereo gives 4, and there
				// is one frame per sample.
				AudioFormat decodeFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
						baseFormat.getSampleRate(), 16, baseFormat.getChannels(), baseFormat.getChannels() * 2,
						baseFormat.getSampleRate(), false);
				Clip c = AudioSystem.getClip();
				c.open(AudioSystem.getAudioInputStream(decodeFormat, ais));
				// The field is set only after open succeeds, so a failed open is tried again at
				// the next play.
				clip = c;
			}
			// riparte sempre dall'inizio
			clip.stop();
			// Rewinding after stop makes a play during playback restart the sound instead of being
			// ignored.
			clip.setFramePosition(0);
			clip.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		if (clip != null) {
			clip.stop();
		}
	}

}
