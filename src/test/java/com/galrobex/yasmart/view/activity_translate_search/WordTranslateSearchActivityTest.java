package com.galrobex.yasmart.view.activity_translate_search;

import static com.galrobex.yasmart.view.activity_being_translate.BeingTranslateActivityTest.snackbarText;
import static com.galrobex.yasmart.view.activity_word_translate.TranslateDetailsActivity_NoBottomViewTest.translateDocument;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Document search: results come 20 to a page; loading more brings the last, partial page too.
 */
public class WordTranslateSearchActivityTest extends AppTestBase {

    @Test
    public void loadMoreAppendsTheLastPage() throws Exception {
        MobileLogin login = logIn();
        server.accounts().authorized("" + login.getUser_id(), login.getApi_key(), login.getToken()).meal = "1000";
        for (int i = 0; i < 25; i++) {
            translateDocument(login, "page-" + i + ".txt", "text " + i);
        }
        translateDocument(login, "other.txt", "not searched");

        WordTranslateSearchActivity search = Robolectric.buildActivity(WordTranslateSearchActivity.class,
                new Intent().putExtra(WordTranslateSearchActivity.SEARCH_WORD, "page-")).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        await("first page", () -> list.getAdapter().getItemCount() == 20);

        list.scrollBy(0, 100000);
        await("last page", () -> list.getAdapter().getItemCount() == 25);
        await("end hint", () -> search.getString(R.string.all_datas).equals(snackbarText(search)));
    }
}
