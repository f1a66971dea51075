package com.galrobex.yasmart.tools.string;

import com.galrobex.yasmart.entity.activity_language_choice.AZItemEntity;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;

import java.util.Comparator;

/**
 * Orders language entries by their index letters: the "常用" (common) group first, as the side bar
 * lists it, then A to Z, then "#" and entries without letters. Entries with the same letters keep
 * their order, since Collections.sort is stable.
 */
public class LettersComparator implements Comparator<AZItemEntity<LanguageList.LangListDataBean>> {
    private static final String COMMON = "常用";
    private static final String OTHER = "#";

    @Override
    public int compare(AZItemEntity<LanguageList.LangListDataBean> first,
                       AZItemEntity<LanguageList.LangListDataBean> second) {
        String firstLetters = first.getSortLetters();
        String secondLetters = second.getSortLetters();
        int byGroup = Integer.compare(groupRank(firstLetters), groupRank(secondLetters));
        if (byGroup != 0 || groupRank(firstLetters) != 1) {
            return byGroup;
        }
        return firstLetters.compareTo(secondLetters);
    }

    /**
     * 0 for the common group, 1 for a letter, 2 for "#" or no letters.
     */
    private static int groupRank(String letters) {
        if (COMMON.equals(letters)) {
            return 0;
        }
        if (letters == null || OTHER.equals(letters)) {
            return 2;
        }
        return 1;
    }
}
