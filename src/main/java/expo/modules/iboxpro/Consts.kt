package expo.modules.iboxpro

object Consts {

  //To save preferences for selected reader type
  object SavedParams {
    /**
     * Preference keys read back by IBoxPro.init to restore the reader type, its address and its
     * access code.
     */
    const val READER_TYPE_KEY = "reader_type"
    const val READER_ADDRESS_KEY = "reader_address"
    const val READER_ACCESS_CODE = "reader_access_code"
  }

  object RequestCodes {
    /**
     * Request code for taking a photo.
     */
    const val PHOTO_CAPTURE: Int = 101

    /**
     * Request code for selecting a photo from file.
     */
    const val SELECT_PHOTO: Int = 100

    /**
     * Request code for requesting permissions.
     */
    const val CODE_REQUEST_PERMISSIONS = 7008
  }
}
