/*
 * Builds a label and an image URI for a set of participants: the label joins every display name
 * with commas, and the image is the lone participant's avatar or else the default URI.
 */
package fiix.tech.data.helper;

import app.util.StringUtils;

import fiix.storage.people.Participant;

import java.util.ArrayList;
import java.util.List;

public class ParticipantHelper {
	private Participant[] participants;
	private String defaultImageUri;

	public String getSuggestedDisplayLabel() {
		// Participants must be set before this is called, because the loop reads the array
		// directly.
		List<String> suggestedDisplayLabels = new ArrayList<>();
		for (Participant participant : participants) {
			suggestedDisplayLabels.add(participant.getDisplayName());
		}
		return StringUtils.join(suggestedDisplayLabels, ",");
	}

	public String getSuggestedImageUri() {
		// With zero participants, several participants or none set, the default URI is returned.
		if (participants != null && participants.length == 1) {
			return participants[0].getAvatarUrl();
		}
		return defaultImageUri;
	}

	public void setDefaultImageUri(String defaultImageUri) {
		this.defaultImageUri = defaultImageUri;
	}

	public void setParticipants(Participant[] participants) {
		this.participants = participants;
	}

	public Participant[] getParticipants() {
		return participants;
	}
}
