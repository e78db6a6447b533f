/*
 * Builds the view for one additional profile-card field, picking a viewholder class by the field's
 * type and casting the field to the model class that viewholder takes. The photo gallery is built
 * from the user model instead of the field. Two private helpers turn a semicolon-separated string
 * of interest ids into display names, or into a map of names to icons, by looking up each id in
 * maps passed in.
 */
package ru.dratatra.sweetmeet.utils.prefs.provider;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldAbout;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldAlcohol;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBase;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBodyType;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldChilds;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldEducation;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldFinancial;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldInMySpareTime;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldInterests;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldMarital;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldProfession;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldPurpose;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldSmoking;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldWeWillGetAlong;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.prefs.viewholder.CardAdditionalAboutViewholder;
import ru.dratatra.sweetmeet.utils.prefs.viewholder.CardAdditionalBasicFieldsViewholder;
import ru.dratatra.sweetmeet.utils.prefs.viewholder.CardAdditionalInSpareAlongIfViewholder;
import ru.dratatra.sweetmeet.utils.prefs.viewholder.CardAdditionalInterestsViewholder;
import ru.dratatra.sweetmeet.utils.prefs.viewholder.CardAdditionalPhotosPreviewViewholder;

public class UserCardsAdditionalFieldUIFactory {

	/**
	 * Walks the id-to-name map rather than the id list, so names come out in HashMap iteration
	 * order, ids missing from the map are dropped, and a repeated id gives one name. Example:
	 * "3;7" with {3=Music, 7=Sport, 9=Art} gives Music and Sport.
	 */
	private List<String> createInterestsFromIds (@NonNull String interestIds, HashMap<String, String> mapInterest) {
		// The split keeps the ids as plain strings, so they must match the map keys exactly,
		// spaces included.
		List<String>                ids = Arrays.asList(interestIds.split(";"));
		List<String>                interestsList = new ArrayList<>();

		for (Map.Entry<String, String> entry : mapInterest.entrySet()) {
			if (ids.contains(entry.getKey())) {
				interestsList.add(entry.getValue());
			}
		}

		return interestsList;
	}


	/**
	 * Returns a map from interest name to icon, or null when no icon map is given. An interest id
	 * with no icon entry maps its name to null.
	 */
	private HashMap<String, String> createInterestsIconWithValueKey (@NonNull String interestIds, HashMap<String, String> mapInterest, HashMap<String, String> mapIcon) {
		if (mapIcon != null) {
			List<String>                ids = Arrays.asList(interestIds.split(";"));
			HashMap<String, String>     interestsIcons = new HashMap<>();

			for (Map.Entry<String, String> entry : mapInterest.entrySet()) {
				if (ids.contains(entry.getKey())) {
					// Keyed by display name, so if two ids share a name, only the icon of the one
					// visited last is kept.
					interestsIcons.put(entry.getValue(), mapIcon.get(entry.getKey()));
				}
			}

			return interestsIcons;
		} else {
			return null;
		}
	}

	private View createPhotoGalleryView (UserModel userModel, ViewGroup parent) {
		return new CardAdditionalPhotosPreviewViewholder().createView(parent, userModel);
	}

	/**
	 * Returns a newly created view for the field, or null when its type has no case below.
	 */
	public View getAdditionalFieldView(UserModel model, ViewGroup parent, AdditionalFieldBase field) {
		// Photo gallery is checked before the switch because its viewholder reads the user model,
		// not the field.
		if (field.getTYPE() == AdditionalFieldBase.TYPE.PHOTO_GALLERY) {
			return createPhotoGalleryView(model, parent);
		}

		// Each cast must match the field's runtime class or a ClassCastException is thrown.
		// Several types share CardAdditionalBasicFieldsViewholder and differ only in the cast.
		switch (field.getTYPE()) {
			case ABOUT:
				return new CardAdditionalAboutViewholder().createView(parent, (AdditionalFieldAbout) field);
			case IN_MY_SPARE_TIME:
				return new CardAdditionalInSpareAlongIfViewholder().createView(parent, (AdditionalFieldInMySpareTime) field);
			case WE_WILL_GET_ALONG:
				return new CardAdditionalInSpareAlongIfViewholder().createView(parent, (AdditionalFieldWeWillGetAlong) field);
			case PROFESSION:
				return new CardAdditionalBasicFieldsViewholder().createView(parent, (AdditionalFieldProfession) field);
			case CHILDS:
				return new CardAdditionalBasicFieldsViewholder().createView(parent, (AdditionalFieldChilds) field);
			case MARITIAL:
				return new CardAdditionalBasicFieldsViewholder().createView(parent, (AdditionalFieldMarital) field);
			case SMOKING:
				return new CardAdditionalBasicFieldsViewholder().createView(parent, (AdditionalFieldSmoking) field);
			case ALCOHOL:
				return new CardAdditionalBasicFieldsViewholder().createView(parent, (AdditionalFieldAlcohol) field);
			case BODYTYPE:
				return new CardAdditionalBasicFieldsViewholder().createView(parent, (AdditionalFieldBodyType) field);
			case EDUCATION:
				return new CardAdditionalBasicFieldsViewholder().createView(parent, (AdditionalFieldEducation) field);
			case PURPOSE:
				return new CardAdditionalBasicFieldsViewholder().createView(parent, (AdditionalFieldPurpose) field);
			case FINANCIAL:
				return new CardAdditionalBasicFieldsViewholder().createView(parent, (AdditionalFieldFinancial) field);
			case INTERESTS:
				return new CardAdditionalInterestsViewholder().createView(parent, (AdditionalFieldInterests) field);
		}

		// Reached for any type the switch does not list, so the caller gets no view.
		return null;
	}

}
