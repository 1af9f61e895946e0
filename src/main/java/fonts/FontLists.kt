package fonts

/** The fonts bundled under assets/font. */
object FontLists {
    /** File names of the bundled fonts, as the font setting stores them. */
    val assetFonts = listOf("DejaVuSansMono.ttf", "DejaVuSerif.ttf")

    /** The bundled fonts that need the premium purchase. */
    val premiumFonts = listOf("DejaVuSerif.ttf")

    /** The same fonts as they were stored before their names carried the extension. */
    val legacyNames = assetFonts.map { it.removeSuffix(".ttf") }

    /** Fonts that go back to the system default while nothing is bought. */
    val labelListLargeNoPurchase = premiumFonts
}
