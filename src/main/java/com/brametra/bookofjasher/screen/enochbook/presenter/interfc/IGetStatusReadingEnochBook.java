/*
 * Supplies the current reading state of the Jasher book as an EnochBook.
 */
package com.brametra.bookofjasher.screen.enochbook.presenter.interfc;

import com.brametra.bookofjasher.screen.enochbook.model.EnochBook;

public interface IGetStatusReadingEnochBook {
    EnochBook getStatusReadingBook();
}
