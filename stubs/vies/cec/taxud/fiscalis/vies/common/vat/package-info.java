/*
 * Stand-in for the European Commission's VIES check routines
 * (cec.taxud.fiscalis.vies.common.vat), which no registry serves; only what
 * tech.elrator.core.field.EUNIFValidator uses. Each CheckVat_XX accepts a VAT
 * number, without its two-letter prefix, that has the country's published
 * form (length, digits and letters where they stand) and refuses any other.
 * The national check-digit rules of the real routines are not applied.
 */
package cec.taxud.fiscalis.vies.common.vat;
