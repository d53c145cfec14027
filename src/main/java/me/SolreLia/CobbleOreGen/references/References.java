/*
 * Holds the shared Messages and Permissions objects, reached through Main.getRef().
 */
package me.SolreLia.CobbleOreGen.references;

public class References
{
    public Messages msg = new Messages();
    public Permissions perms = new Permissions();
}
