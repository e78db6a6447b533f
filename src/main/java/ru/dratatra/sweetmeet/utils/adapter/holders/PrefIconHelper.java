/*
 * Maps short string aliases to drawable resources for profile, preference, emoji and onboarding
 * icons, using two separate lookup tables. getIconByAlias returns a raw resource id, or -1 when
 * the alias is null or unknown. getIconDrawable loads a Drawable itself and falls back to a
 * transparent placeholder. getIconInSources tries the id table first and uses the Drawable table
 * only when no id is found. Every Drawable is loaded through ContextCompat.getDrawable with the
 * context from SweetMeet.getAppContext(). The class holds no state, so its methods can be called
 * in any order.
 */
package ru.dratatra.sweetmeet.utils.adapter.holders;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

/**
 * Only static lookups live here; no fields are kept, so results depend solely on the alias
 * argument and the app's resources.
 */
public class PrefIconHelper {
    /**
     * Returns an R.drawable id for profile-field, interest ("in_"), zodiac ("z_") and upgrade
     * ("up_") aliases, or -1 for null or any alias not listed. The result is only an id, so the
     * caller must still load it; getIconInSources does this only when the id is positive. Several
     * aliases share one id, so ids cannot be mapped back to a single alias.
     */
    public static int getIconByAlias(String alias) {
        // A Java switch on a null String throws NullPointerException, so null must be turned into
        // the -1 sentinel before the switch is reached.
        if (alias == null) {
            return -1;
        }
        // String switch matching is exact and case-sensitive: "smoking" matches, but "Smoking" or
        // "smoking " falls to default and gives -1.
        switch (alias) {
            // Stacked case labels fall through, so both the user's own smoking field and the
            // partner's one resolve to the same R.drawable.smoking id.
            case "smoking":
            case "partnersmoking":
                return R.drawable.smoking;
            // Most "in_" and "z_" aliases map to a drawable with the identical name, but that is
            // not a rule the code relies on. Each pairing is written out, so a new drawable needs
            // its own case here.
            case "in_healthylife":
                return R.drawable.in_healthylife;
            case "she_likes_you_heart":
                // The drawable name need not match the alias: "she_likes_you_heart" gives
                // ic_feed_like. Renaming a drawable therefore means editing its case, not the
                // alias the callers pass.
                return R.drawable.ic_feed_like;
            case "up_height":
                return R.drawable.up_height;
            case "up_smoking":
                return R.drawable.up_smoking;
            // Aliases without a prefix, such as "interested", "newbie", "wanna_talk" and
            // "relationship", resolve to "ll_" drawables, while most other plain profile fields
            // resolve to "ic_" drawables.
            case "interested":
                return R.drawable.ll_interested;
            case "sexpreferences":
                return R.drawable.ic_sex;
            case "up_target":
                return R.drawable.up_target;
            case "in_cooking":
                return R.drawable.in_cooking;
            case "up_zodiac":
                return R.drawable.up_zodiac;
            case "childs":
                return R.drawable.children;
            case "in_reading":
                return R.drawable.in_reading;
            case "gender":
                return R.drawable.ic_gender;
            case "in_walking":
                return R.drawable.in_walking;
            case "height":
                return R.drawable.ic_height;
            case "in_art":
                return R.drawable.in_art;
            case "up_job_lux":
                return R.drawable.up_job_lux;
            case "newbie":
                return R.drawable.ll_newbie;
            case "in_design":
                return R.drawable.in_design;
            case "wanna_talk":
                return R.drawable.ll_wannatalk;
            case "alcohol":
                return R.drawable.alcohol;
            case "in_dancing":
                return R.drawable.in_dancing;
            case "in_boardgames":
                return R.drawable.in_boardgames;
            case "up_job":
                return R.drawable.up_job;
            case "weight":
                return R.drawable.ic_weight;
            case "z_cancer":
                return R.drawable.z_cancer;
            case "up_religion":
                return R.drawable.up_religion;
            case "in_movies_n_series":
                return R.drawable.in_movies_n_series;
            case "z_gemini":
                return R.drawable.z_gemini;
            case "up_insta_white":
                return R.drawable.up_insta_white;
            case "z_aries":
                return R.drawable.z_aries;
            case "z_libra":
                return R.drawable.z_libra;
            case "z_virgo":
                return R.drawable.z_virgo;
            case "in_sports":
                return R.drawable.in_sports;
            case "z_pisces":
                return R.drawable.z_pisces;
            case "z_taurus":
                return R.drawable.z_taurus;
            case "education":
                return R.drawable.ic_education;
            case "relationship":
                return R.drawable.ll_relationship;
            case "up_alco":
                return R.drawable.up_alco;
            case "up_lock":
                return R.drawable.up_lock;
            case "purpose":
                return R.drawable.purpose;
            case "z_aquarius":
                return R.drawable.z_aquarius;
            case "in_meditation":
                return R.drawable.in_meditation;
            case "in_shopping":
                return R.drawable.in_shopping;
            case "in_music":
                return R.drawable.in_music;
            case "z_sagittarius":
                return R.drawable.z_sagittarius;
            // Own-age and partner-age fields share one icon through fall-through, like the smoking
            // and financial pairs.
            case "age":
            case "partnerage":
                return R.drawable.ic_partner_age;
            case "car":
                return R.drawable.ic_car;
            case "papper_airplane":
                return R.drawable.ic_papper_airplane;
            case "city":
                return R.drawable.ic_map;
            case "in_bars_n_restaurants":
                return R.drawable.in_bars_n_restaurants;
            case "z_leo":
                return R.drawable.z_leo;
            case "in_swimming":
                return R.drawable.in_swimming;
            case "in_traveling":
                return R.drawable.in_traveling;
            // Three aliases end up at R.drawable.up_money: "financial" and "partnerfinancial"
            // here, plus "up_money" further down. Changing that drawable changes all three.
            case "financial":
            case "partnerfinancial":
                return R.drawable.up_money;
            case "accomodation":
                return R.drawable.ic_home;
            case "interests":
                return R.drawable.ic_interests;
            case "in_jogging":
                return R.drawable.in_jogging;
            case "in_football":
                return R.drawable.in_football;
            case "in_tourism":
                return R.drawable.in_tourism;
            case "in_fashion":
                return R.drawable.in_fashion;
            case "in_electronics":
                return R.drawable.in_electronics;
            case "z_capricorn":
                return R.drawable.z_capricorn;
            case "up_education":
                return R.drawable.up_education;
            case "birthday":
                return R.drawable.ic_birthday;
            case "in_fishing":
                return R.drawable.in_fishing;
            // The alias "up_marital" is matched literally and returns R.drawable.up_martial; the
            // two strings differ, and only this case links them.
            case "up_marital":
                return R.drawable.up_martial;
            case "up_political":
                return R.drawable.up_political;
            case "up_money":
                return R.drawable.up_money;
            case "up_photo":
                return R.drawable.up_photo;
            case "in_computergames":
                return R.drawable.in_computergames;
            case "up_shape":
                return R.drawable.up_shape;
            case "up_children":
                return R.drawable.up_children;
            case "in_photography":
                return R.drawable.in_photography;
            case "up_location_lux":
                return R.drawable.up_location_lux;
            case "up_insta_colorful":
                return R.drawable.up_insta_colorful;
            case "in_astrology":
                return R.drawable.in_astrology;
            case "up_location":
                return R.drawable.up_location;
            case "bodytype":
                return R.drawable.ic_body;
            case "in_cars":
                return R.drawable.in_cars;
            case "in_cats":
                return R.drawable.in_cats;
            case "in_dogs":
                return R.drawable.in_dogs;
            case "in_yoga":
                return R.drawable.in_yoga;
            case "z_csorpio":
                return R.drawable.z_csorpio;
            case "sociability":
                return R.drawable.ic_sociability;
            // -1 is never a generated resource id, so callers can test for it. Passing it straight
            // to ContextCompat.getDrawable would fail with a resource-not-found error rather than
            // return a drawable.
            default:
                return -1;
        }
    }

    /**
     * Unlike getIconByAlias, this returns a ready Drawable and has two distinct outcomes when
     * nothing matches. A null alias gives null, while an unknown non-null alias gives the
     * transparent placeholder. Each call asks ContextCompat for a new Drawable, so callers get a
     * fresh object per lookup.
     */
    public static Drawable getIconDrawable(String alias) {
        // Null is returned instead of the placeholder, and the switch would throw on a null String
        // anyway. getIconInSources passes a null alias through unchanged, so callers of both
        // methods must handle null.
        if (alias == null) {
            return null;
        }
        // This table is consulted by getIconInSources only after getIconByAlias gives no positive
        // id. An alias added to both tables would always resolve through the first, and its entry
        // here would never be reached from that path.
        switch (alias) {
            case "modelling":
                // Most entries here load an "emoji_" or "onb_" drawable, but the two names do not
                // always agree. For example, "target" gives emoji_target_alt, "fire" gives ic_fire
                // and "money" gives emoji_money_alt, so each pairing has to be read case by case.
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_modeling);
            case "m_dancer":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_m_dancing);
            case "friendship":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_friendship);
            case "money_bag":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_money_bag);
            case "adults":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_adult);
            case "dances":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_dances);
            case "onb_geo":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_geo);
            case "onb_woman_hand_up":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_woman_hand_up);
            case "eyes_up":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_eyes_up);
            case "family":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_family);
            case "f_dancer":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_f_dancer);
            case "onb_camera":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_camera);
            case "inlove":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_inlove);
            case "f_shrug":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_f_shrug);
            case "f_children":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_f_children);
            case "onb_hearts":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_hearts);
            case "lovers":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_lovers);
            case "embroider":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_embroider);
            case "family_alt_2":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_family_alt_2);
            case "target":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_target_alt);
            case "onb_salute":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_salute);
            case "onb_phone":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_phone);
            case "airplane":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_airplane);
            case "onb_bowling":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_bowling);
            case "friends":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_friends);
           case "playful":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_playful);
            case "juggling":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_juggling);
            case "cigarette":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_cigarette);
            case "onb_broken_heart":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_broken_heart);
            case "attention":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_attention);
            case "relations":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_relations);
            case "up":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_up);
            case "hug":
                // Matching is on the literal alias string: "hug" loads emoji_hag and "lair" loads
                // emoji_lying, so callers must send exactly these spellings.
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_hag);
            case "auto":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_auto);
            case "ball":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_ball);
            case "deny":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_deny);
            case "down":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_down);
            case "eyes":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_eyes);
            case "fire":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_fire);
            case "lair":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_lying);
            case "lips":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_lips);
            case "okey":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_ok);
            case "rose":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_rose);
            case "cat_kiss":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_cat_kiss);
            case "up_down_smile":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_up_down_smile);
            case "angel":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_angel);
            case "apple":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_apple);
            case "books":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_books);
            case "clown":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_clown);
            case "globe":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_globe);
            case "heart":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_love);
            case "hello":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_hello);
            case "house":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_house);
            case "lotus":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_lotus);
            case "money":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_money_alt);
            case "music":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_music);
            case "peach":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_peach);
            case "power":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_power);
            case "sport":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_sport);
            case "onb_melting":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_melting);
            case "cat_inlove":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_cat_inlove);
            case "not_serious":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_not_serious);
            case "health_beauty":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_health_n_beauty);
            case "victory":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_victory);
            case "intellect":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_intellect);
            case "mind_blow":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_mind_blow);
            case "bubble_talk":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_bubble_talk);
            case "m_shrug":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_m_shrug);
            case "family_alt":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_family_alt);
            case "deny_alt":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_deny_alt);
            case "electronics":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_electronics);
            case "thinking":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_thinking);
            case "lips_alt":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_lips_alt);
            case "magic_heart":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_magic_heart);
            case "amur_heart":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_amur_heart);
            case "onb_wink":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_wink);
            case "onb_letter_heart":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_letter_heart);
            case "flyin_heart":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_flyin_heart);
            case "inlove_alt":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_inlove_alt);
            case "onb_sand_clock":
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.onb_sand_clock);
            // Any non-null alias not listed, including an empty string, gets a transparent
            // drawable instead of null. Views can be given it directly, and they render blank
            // rather than crash or show a stale icon.
            default:
                return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.emoji_default_transparent);
        }
    }

    /**
     * Resolves an alias against both tables in order. For "smoking", getIconByAlias gives
     * R.drawable.smoking, which is positive, so that drawable is loaded. For "rose" the first
     * table gives -1, so getIconDrawable loads emoji_rose. For "xyz" both tables miss, and the
     * transparent placeholder is returned. For null the first table gives -1 and the second
     * returns null, so null comes back.
     */
    public static Drawable getIconInSources(String alias) {
        // The check is "> 0" rather than "!= -1". Generated app resource ids are positive, so this
        // accepts every real id and rejects the -1 sentinel.
        if (getIconByAlias(alias) > 0) {
            // The id is looked up a second time instead of being stored. Because getIconByAlias
            // depends only on its argument, both calls yield the same id.
            return ContextCompat.getDrawable(SweetMeet.getAppContext(), getIconByAlias(alias));
        }

        // Reached for null, for aliases only the second table knows, and for unknown aliases. The
        // result is then null, a listed drawable, or the transparent placeholder respectively.
        return getIconDrawable(alias);
    }
}
