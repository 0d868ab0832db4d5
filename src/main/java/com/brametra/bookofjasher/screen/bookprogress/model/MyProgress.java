/*
 * Builds a flat list of reading-progress rows from two maps: one from mode keys to category names,
 * one from category names to books. The constructor stores both maps and then runs
 * getMyProgressList, which appends one all-books row, then for each mode a root row followed by
 * one row per category, summing total and completed chapters at category, mode and overall level.
 * The same pass fills the old and new testament book lists for modes "1" and "2". Rows are
 * appended to the existing lists, so a second call adds another full set.
 */
package com.brametra.bookofjasher.screen.bookprogress.model;

import com.brametra.bookofjasher.common.util.UtilDrawable;
import com.brametra.bookofjasher.save.model.Book;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the computed progress rows and the per-testament book lists derived from the two source
 * maps.
 */
public class MyProgress {
    /**
     * Rows in build order: the all-books row first, then each mode row directly followed by its
     * category rows.
     */
    private List<EntityMyProgress> entityMyProgressList = new ArrayList<>();
    /**
     * For mode "1", each category adds a Book built from the category name, followed by that
     * category's books.
     */
    private List<Book> bookOldTestamentList = new ArrayList<>();
    private List<Book> bookNewTestamentList = new ArrayList<>();

    /**
     * Mode key to the category names shown under it; iteration order follows the HashMap's key
     * order.
     */
    private HashMap<String, List<String>> mHashMapModeCategory;
    /**
     * Category name to its books; a category under mode "2" named "History" is looked up under the
     * key "History2".
     */
    private HashMap<String, List<Book>> mHashMapCategoryBook;

    public MyProgress() {
    }


    /**
     * Builds the progress list immediately, so both maps must be non-null and complete when this
     * constructor runs.
     */
    public MyProgress(HashMap<String, List<String>> _mHashMapModeCategory, HashMap<String, List<Book>> _mHashMapCategoryBook) {
        mHashMapModeCategory = _mHashMapModeCategory;
        mHashMapCategoryBook = _mHashMapCategoryBook;
        getMyProgressList();
    }

    public void setEntityMyProgressList(List<EntityMyProgress> entityMyProgressList) {
        this.entityMyProgressList = entityMyProgressList;
    }

    public HashMap<String, List<String>> getmHashMapModeCategory() {
        return mHashMapModeCategory;
    }

    public void setmHashMapModeCategory(HashMap<String, List<String>> mHashMapModeCategory) {
        this.mHashMapModeCategory = mHashMapModeCategory;
    }

    public HashMap<String, List<Book>> getmHashMapCategoryBook() {
        return mHashMapCategoryBook;
    }

    public void setmHashMapCategoryBook(HashMap<String, List<Book>> mHashMapCategoryBook) {
        this.mHashMapCategoryBook = mHashMapCategoryBook;
    }

    public List<EntityMyProgress> getEntityMyProgressList() {
        return entityMyProgressList;
    }

    /**
     * Each category must map to a non-empty book list, or get(0) fails. Every total must also be
     * above zero, or the percentage division throws ArithmeticException.
     */
    public void getMyProgressList() {
        Iterator<String> it = mHashMapModeCategory.keySet().iterator();
        int totalChap = 0, totalComplete = 0;
        int totalChapMode, totalCompleteMode;
        int totalChapCate, totalCompleteCate;

        // The all-books row has a null category and is added before its totals are known. Its
        // counts are filled in only after every mode has been summed.
        EntityMyProgress allBooks = new EntityMyProgress();
        allBooks.setCategory(null);
        entityMyProgressList.add(allBooks);

        while (it.hasNext()) {
            String mode = it.next();
            EntityMyProgress entityMyProgressMode = new EntityMyProgress();
            entityMyProgressMode.setCategory(mode);
            // Mode rows are flagged as root so they can be told apart from the category rows that
            // follow them.
            entityMyProgressMode.setRootCategory(true);
            entityMyProgressList.add(entityMyProgressMode);
            totalChapMode = 0;
            totalCompleteMode = 0;
            for (String category : mHashMapModeCategory.get(mode)) {
                EntityMyProgress entityMyProgressCate = new EntityMyProgress();
                entityMyProgressCate.setCategory(category);
                entityMyProgressCate.setRootCategory(false);
                entityMyProgressList.add(entityMyProgressCate);
                if (mode.equals("1")) {
                    bookOldTestamentList.add(new Book(category));
                } else if (mode.equals("2")) {
                    bookNewTestamentList.add(new Book(category));
                }
                List<Book> _mListBook;
                // Both modes may use a category named "History", so mode "2" reads its books under
                // "History2".
                if (mode.equals("2") && category.equals("History")) {
                    _mListBook = mHashMapCategoryBook.get(category + "2");
                } else {
                    _mListBook = mHashMapCategoryBook.get(category);
                }
                // The first book supplies the category and mode used to pick the donut colour for
                // this category row.
                Book myBook = _mListBook.get(0);
                entityMyProgressCate.setColorDonut(UtilDrawable.getmInstance().getColorDonut(myBook.getCategory(), myBook.getMode()));

                totalChapCate = 0;
                totalCompleteCate = 0;
                // Each book's chapters count toward three totals at once: overall, this mode and
                // this category.
                for (Book book : _mListBook) {
                    totalChap += book.getTotalChap();
                    totalComplete += book.getChapComplete().size();

                    totalChapMode += book.getTotalChap();
                    totalCompleteMode += book.getChapComplete().size();

                    totalChapCate += book.getTotalChap();
                    totalCompleteCate += book.getChapComplete().size();
                    if (mode.equals("1")) {
                        bookOldTestamentList.add(book);
                    } else if (mode.equals("2")) {
                        bookNewTestamentList.add(book);
                    }
                }
                entityMyProgressCate.setTotalChap(totalChapCate);
                entityMyProgressCate.setTotalComplate(totalCompleteCate);
                // Integer division truncates the percentage. For example, 3 of 8 chapters complete
                // gives 300 / 8 = 37.
                entityMyProgressCate.setPercentRead(totalCompleteCate * 100 / totalChapCate);
            }

            entityMyProgressMode.setTotalChap(totalChapMode);
            entityMyProgressMode.setTotalComplate(totalCompleteMode);
            // The mode's totals are final only here, after all of its categories have been added.
            entityMyProgressMode.setPercentRead(totalCompleteMode * 100 / totalChapMode);
        }


        allBooks.setTotalChap(totalChap);
        allBooks.setTotalComplate(totalComplete);
        // The overall figure sums the books from every mode. With 10 of 40 chapters done it is
        // 1000 / 40 = 25.
        allBooks.setPercentRead(totalComplete * 100 / totalChap);
    }

    public List<Book> getBookOldTestamentList() {
        return bookOldTestamentList;
    }

    public void setBookOldTestamentList(List<Book> bookOldTestamentList) {
        this.bookOldTestamentList = bookOldTestamentList;
    }

    public List<Book> getBookNewTestamentList() {
        return bookNewTestamentList;
    }

    public void setBookNewTestamentList(List<Book> bookNewTestamentList) {
        this.bookNewTestamentList = bookNewTestamentList;
    }

}
