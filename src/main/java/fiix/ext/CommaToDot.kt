package fiix.ext

/** [value] with its commas turned to dots, so "1,5" reads as the number 1.5. */
fun commaToDot(value: String): String = value.commaToDot()
